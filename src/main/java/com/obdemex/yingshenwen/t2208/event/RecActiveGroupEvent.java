/*
 * Field-less class whose instances hold no state, so they differ only by identity.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecActiveGroupEvent {
}
