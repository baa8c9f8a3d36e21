// Stand-in for the Easemob chat SDK's EMOptions (not served): init options; the app passes none.
package com.hyphenate.chat;

/**
 * This stub's EMOptions is empty, while the SDK's class carries settings such as auto-login.
 */
public class EMOptions {
}
