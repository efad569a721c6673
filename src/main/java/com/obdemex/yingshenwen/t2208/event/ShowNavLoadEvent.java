/*
 * Declares a class with no fields or methods, meaningful only by its type.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ShowNavLoadEvent {
}
