/* Replacement for AndroidEventBus (org.simple.eventbus): the members this app calls. */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
