/*
 * Pushes a map of user attributes to MoEHelper as an asynchronous SDK task. execute first sends
 * each string value that MoEUtils.isDate accepts as an ISO date attribute. It then removes those
 * keys from the caller's map in place and sends the rest in one setUserAttribute call.
 */
package com.moengage.core.integrations.segment;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TrackSegmentUserAttributeTask extends SDKTask
{
	private Map<String, Object> attributes;

	public TrackSegmentUserAttributeTask(Context context, Map<String, Object> attributes)
	{
		super(context);
		this.attributes = attributes;
	}

	@Override
	public TaskResult execute()
	{
		try
		{
			Logger.v("TrackSegmentUserAttributeTask execute() : Transforming identifiers to MoEngage format.");

			// Keys are collected and removed after the loop, because removing entries from the map
			// while iterating its entry set can throw ConcurrentModificationException.
			List<String> evictedKeys = new ArrayList<>();
			Iterator<Map.Entry<String, Object>> iterator = attributes.entrySet().iterator();
			while(iterator.hasNext())
			{
				Map.Entry<String, Object> attribute = iterator.next();

				String key = attribute.getKey();
				Object value = attribute.getValue();

				if(value instanceof String
					&& MoEUtils.isDate((String)value))
				{
					MoEHelper.getInstance(context)
						.setUserAttributeISODate(key, value.toString());
					evictedKeys.add(key);
				}
			}

			//remove the keys with date values, they were already set as dates
			for(String key : evictedKeys){
				attributes.remove(key);
			}

			// Example: for {"name": "A", "dob": <date string>}, dob was already sent as a date, so
			// only name reaches this call.
			MoEHelper.getInstance(context).setUserAttribute(attributes);

		}
		catch (Exception e)
		{
			// Failures are only logged, and the task returns null in every case.
			Logger.f("TrackSegmentUserAttributeTask execute() : Exception ", e);
		}
		return null;
	}

	@Override
	public String getTaskTag() {
		return "TRACK_USER_ATTRIBUTE_SEGMENT";
	}

	@Override
	public boolean isSynchronous() {
		return false;
	}
}
