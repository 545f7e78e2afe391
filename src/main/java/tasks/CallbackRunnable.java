/*
 * Runnable that, when run, calls receive once on its stored receiver with its stored payload. kind
 * is kept for a switch, but case 0 and every other value make that same call, so kind never
 * changes what happens.
 */
package tasks;

import payloads.Payload;
import receivers.Receiver;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Receiver target;
    public final Payload argument;

    public CallbackRunnable(Receiver target, Payload argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.receive(this.argument);
                break;
            default:
                this.target.receive(this.argument);
                break;
        }
    }
}
