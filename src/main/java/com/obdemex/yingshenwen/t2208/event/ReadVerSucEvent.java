/*
 * Declares an empty class with no fields, so its instances carry no data beyond their type.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ReadVerSucEvent {
}
