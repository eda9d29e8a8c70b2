/* Stand-in for the Play-services API plumbing (part of the ads SDK stand-in): the members the telemetry client calls. */
package com.google.android.gms.common.api;

import android.content.Context;

import apicalls.RemoteCall;

import tasks.TaskResult;

/** The base of an API's client object: it hands each call to the API as a task. */
public class b_2<O> {
    public final Context context;
    public final com.google.android.gms.common.api.a_2<O> api;
    public final O options;
    public final a_2 settings;

    public b_2(Context context, com.google.android.gms.common.api.a_2<O> api, O options, a_2 settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /** Hands a call to the API; method 2 is a write. */
    protected TaskResult c(int method, RemoteCall call) {
        return new TaskResult<>(method, call);
    }

    /** Settings of an API client. */
    public static class a_2 {
        public static final a_2 c = new a_2();
    }
}
