/*
 * Stand-in for the crash-report SDK: where reports go. The setting sign.server (through
 * Config.serverDirectory) points it at the stand-in server.
 */
package com.netease.nis.bugrpt;

import com.network.Config;

final class k {
	static final String b = Config.serverDirectory + "/bugrpt";
}
