/*
 * Two-valued flag with constants Y and N; name() returns that single letter.
 */
package com.lorronix.myanmarconsumersunion.model.enums;

public enum Indicator {
    Y,
    N
}
