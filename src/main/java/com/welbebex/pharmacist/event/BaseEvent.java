package com.welbebex.pharmacist.event;

/**
 * base of the events screens receive through onMessageEvent
 */
public class BaseEvent extends ClassHolderBase {
}
