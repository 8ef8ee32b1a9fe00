// Stand-in for the Facebook SDK 3.x (sign-in and share), written for this app,
// with only the members the app calls.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response
{
	private final GraphObject graphObject;

	Response(GraphObject graphObject)
	{
		this.graphObject = graphObject;
	}

	public GraphObject getGraphObject()
	{
		return graphObject;
	}
}
