package com.honeywell.aidc;

/** Stand-in: the hardware trigger was pressed (true) or released (false). */
public class TriggerStateChangeEvent {
    private final boolean state;

    public TriggerStateChangeEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
