/*
 * Declares an empty class with no fields, so its instances hold no data.
 */
package com.obdemex.yingshenwen.t2208.event;

public class WarningVersionEvent {
}
