/*
 * Empty class with no fields; instances carry only their type.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecOpenMainActivityEvent {
}
