// Stand-in for the Facebook SDK 3.x (sign-in and share), written for this app,
// with only the members the app calls.
package com.facebook;

import java.util.HashMap;
import java.util.Map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

public class Request
{
	private final String graphPath;
	private final Callback callback;

	public interface Callback
	{
		void onCompleted(Response response);
	}

	private Request(String graphPath, Callback callback)
	{
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback)
	{
		return new Request(graphPath, callback);
	}

	public void setParameters(Bundle parameters)
	{
	}

	// answers later, on the main thread
	public static void executeBatchAsync(Request... requests)
	{
		Handler main = new Handler(Looper.getMainLooper());
		for (final Request request : requests)
		{
			main.post(new Runnable()
			{
				@Override
				public void run()
				{
					request.answer();
				}
			});
		}
	}

	private void answer()
	{
		final Map<String, Object> properties = new HashMap<String, Object>();
		if ("me".equals(graphPath))
		{
			// name read now, so a test can set it
			properties.put("name", Session.userName());
		}
		GraphObject graphObject = new GraphObject()
		{
			@Override
			public Object getProperty(String name)
			{
				return properties.get(name);
			}

			@Override
			public String toString()
			{
				return "GraphObject" + properties;
			}
		};
		if (callback != null)
		{
			callback.onCompleted(new Response(graphObject));
		}
	}
}
