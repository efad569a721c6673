/*
 * Field-less class whose instances carry no data of their own.
 */
package com.obdemex.yingshenwen.t2208.event;

public class SendRecallEvent {
}
