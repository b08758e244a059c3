/*
 * Declares only a callback that hands back a yes-or-no confirmation.
 */
package com.beltetix.tools;

/**
 * Floating-window permission prompts.
 */
public class FloatWindowManager {

    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }
}
