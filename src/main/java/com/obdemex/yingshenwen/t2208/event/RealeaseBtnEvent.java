/*
 * Empty class with no fields or methods; only the type itself distinguishes it.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RealeaseBtnEvent {
}
