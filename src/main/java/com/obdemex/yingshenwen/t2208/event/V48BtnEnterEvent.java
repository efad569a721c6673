/*
 * Empty class with no fields, whose instances carry only their type.
 */
package com.obdemex.yingshenwen.t2208.event;

public class V48BtnEnterEvent {
}
