/*
 * Stand-in for the Meizu (Flyme) push SDK, which is on no registry this build can use: a plain
 * stand-in with the members the push SDK calls. It delivers no push id by itself.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
