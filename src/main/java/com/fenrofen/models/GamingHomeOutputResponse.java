/*
 * Envelope that Gson fills from a JSON object holding an output block next to a numeric
 * response_code and a response_message.
 */
package com.fenrofen.models;

import com.google.gson.annotations.SerializedName;

public class GamingHomeOutputResponse
{
    @SerializedName("output")
    private GamingHomeOutput output;

    /**
     * A primitive int, so an absent response_code arrives as 0 and cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("response_code")
    private int responseCode;

    @SerializedName("response_message")
    private String responseMessage;

    /**
     * Null when the JSON has no output key.
     */
    public GamingHomeOutput getOutput ()
    {
        return output;
    }

    public void setOutput (GamingHomeOutput output)
    {
        this.output = output;
    }

    public int getResponse_code ()
    {
        return responseCode;
    }

    public void setResponse_code (int response_code)
    {
        this.responseCode = response_code;
    }

    public String getResponse_message ()
    {
        return responseMessage;
    }

    public void setResponse_message (String response_message)
    {
        this.responseMessage = response_message;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [output = "+output+", response_code = "+responseCode+", response_message = "+responseMessage+"]";
    }


}
