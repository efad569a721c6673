/*
 * Empty class with no members, so instances carry nothing but their type.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ShowLockEvent {
}
