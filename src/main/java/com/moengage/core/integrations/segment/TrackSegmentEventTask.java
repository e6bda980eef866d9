/*
 * Records one named event, with its JSON properties, through MoEHelper as an asynchronous SDK
 * task. Before tracking, execute passes the properties through transformAttributes. Each string
 * value that MoEUtils.isDate accepts is stored as an ISO-8601 date attribute, and every other
 * value is stored as a plain attribute. Exceptions are logged and swallowed, and execute returns
 * null whether tracking succeeds or fails.
 */
package com.moengage.core.integrations.segment;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;

import java.util.Iterator;

import org.json.JSONObject;

public class TrackSegmentEventTask extends SDKTask
{
	private String eventName;
	private JSONObject properties;

	public TrackSegmentEventTask(Context context, String eventName, JSONObject properties)
	{
		super(context);
		this.eventName = eventName;
		this.properties = properties;
	}

	@Override
	public TaskResult execute()
	{
		try
		{
			Logger.v("TrackSegmentEventTask execute() : Started Execution");

			MoEHelper.getInstance(context).trackEvent(eventName,
					transformAttributes(properties));

			Logger.v("TrackSegmentEventTask execute() : Completed Execution");
		}
		catch (Exception e)
		{
			Logger.e("TrackSegmentEventTask execute() : Exception: ", e);

			// A null result is returned on failure as well, so callers cannot tell failure from
			// success by the returned value.
			return null;
		}
		return null;
	}

	/*
		Converts the properties to MoEngage format; string values that are dates
		are added as ISO-8601 dates. Returns the input unchanged on failure.
	 */
	private JSONObject transformAttributes(JSONObject jsonObject)
	{
		try
		{
			Logger.v("TrackSegmentEventTask transformEventAttributesToMoEngageFormat() : Transforming track properties "
				+ " to MoEngage format");

			PayloadBuilder payloadBuilder = new PayloadBuilder();

			// A null input throws here, and the catch then hands back that same null.
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				Object value = jsonObject.get(key);

				if (value instanceof String)
				{
					// Example: for properties {"plan": "gold", "count": 3}, "plan" is a string but
					// not a date, so it becomes a plain attribute; "count" is not a string and
					// goes through the else branch below.
					if (!MoEUtils.isDate((String)value))
					{
						payloadBuilder.putAttrObject(key, value);
					}
					else
					{
						payloadBuilder.putAttrISO8601Date(key, (String)value);
					}
				}
				else
				{
					payloadBuilder.putAttrObject(key, value);
				}
			}

			// When the loop completes, a new object from the builder replaces the input. An
			// exception partway through discards every attribute already added.
			return payloadBuilder.build();
		}

		catch(Exception e)
		{
			Logger.f("TrackSegmentEventTask transformEventAttributesToMoEngageFormat() : ");
		}
		return jsonObject;
	}

	@Override
	public String getTaskTag() {
		return "TRACK_EVENT_SEGMENT";
	}

	@Override
	public boolean isSynchronous() {
		// Returning false marks the task as asynchronous under the ITask contract.
		return false;
	}
}
