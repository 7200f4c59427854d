/*
 * Lazily builds and caches two BOS clients: one signed with BosManager's fixed access keys and one
 * signed with temporary session credentials. Each getter returns its cached client on every later
 * call, so the configuration only takes effect on the first call. Both clients share the endpoint,
 * a 1800000 ms (30 minute) connection and socket timeout, and a pool of 15 connections.
 */
package cn.dorsavex.app.teacher.bos;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

public class BosClientFactory {
	private static BosClient client = null;
	private static BosClient stsClient = null;

	public static BosClient getBosClient() {
		if (BosClientFactory.client != null) {
			return BosClientFactory.client;
		}
		BosClientConfiguration config = new BosClientConfiguration();
		config.setCredentials(new DefaultBceCredentials(
				BosManager.ACCESS_KEY_ID, BosManager.SECRET_ACCESS_KEY));
		config.setEndpoint(BosManager.ENDPOINT_BOS);
		config.setConnectionTimeoutInMillis(1800000);
		config.setSocketTimeoutInMillis(1800000);
		config.setMaxConnections(15);
		BosClientFactory.client = new BosClient(config);
		return BosClientFactory.client;
	}
	/**
	 * tempAk and tempSk are used only when no session client exists yet. Later calls get the first
	 * client whatever keys they pass.
	 */
	public static BosClient getBosSessionClient(String tempAk,String tempSk) {
		if (BosClientFactory.stsClient != null) {
			return BosClientFactory.stsClient;
		}

		BosClientConfiguration config = new BosClientConfiguration();
		DefaultBceSessionCredentials stsCredentials = new DefaultBceSessionCredentials(
				tempAk, tempSk,
				"YOUR_STS_SESSION_TOKEN");
		config.setCredentials(stsCredentials);
		config.setEndpoint(BosManager.ENDPOINT_BOS);
		config.setConnectionTimeoutInMillis(1800000);
		config.setSocketTimeoutInMillis(1800000);
		config.setMaxConnections(15);
		BosClientFactory.stsClient = new BosClient(config);
		return BosClientFactory.stsClient;
	}

}
