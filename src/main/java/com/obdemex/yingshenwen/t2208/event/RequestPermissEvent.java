/*
 * Empty class with no data, distinguished only by its type.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RequestPermissEvent {
}
