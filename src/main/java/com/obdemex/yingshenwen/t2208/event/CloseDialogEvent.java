/*
 * Fieldless class whose only member is an empty public constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class CloseDialogEvent {
    public CloseDialogEvent(){}
}
