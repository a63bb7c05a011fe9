/*
 * Builds a single ApiService proxy on the first getInstance call, using a holder class that the
 * JVM initializes only once.
 */
package com.obrodex.feifei.client;

import com.obrodex.baselib.retrofit.BaseApi;

public class Api extends BaseApi {
	public Api(){

	}
	public static ApiService getInstance(){
		return HolderClass.apiService;
	}
	private static class HolderClass{
		public static final Api instance = new Api();
		final static ApiService apiService = instance.init(ApiService.BASE_URL).create(ApiService.class);
	}
}
