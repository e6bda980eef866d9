/*
 * Holds the decoded form of a JSON object whose "politics" array becomes a list of PoliticsDSTK
 * entries, each with four string keys. Gson fills the fields by their @SerializedName keys, not
 * through the accessors.
 */
package com.fenrofen.obejctClasses.locationFetcherDataScienceTK;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationTKDataClassModel {

    @SerializedName("politics")
    List<PoliticsDSTK> politicList;

    public List<PoliticsDSTK> getPoliticList() {
        return politicList;
    }

    public void setPoliticList(List<PoliticsDSTK> politicList) {
        this.politicList = politicList;
    }


    public class PoliticsDSTK {
        @SerializedName("type")
        String type;
        @SerializedName("friendly_type")
        String friendlyType;
        @SerializedName("name")
        String name;
        @SerializedName("code")
        String code;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The accessor names differ from the field, so renaming them changes nothing in the JSON
         * mapping, which goes by the "friendly_type" key.
         */
        public String getFriendly_type() {
            return friendlyType;
        }

        public void setFriendly_type(String friendly_type) {
            this.friendlyType = friendly_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
