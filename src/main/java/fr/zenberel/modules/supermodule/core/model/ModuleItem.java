/*
 * Immutable reference to one sub-module that can be built in two ways. Jackson calls the
 * @JsonCreator constructor with the "module", "sourceId" and "title" properties. Android rebuilds
 * it from a Parcel through CREATOR, which lets an ArrayList of these travel as a fragment
 * argument.
 */
package fr.zenberel.modules.supermodule.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A sub-module of a super module, as its conf entry lists it: the module's key, source and title.
 */
public class ModuleItem implements Parcelable {

    private final String module;
    private final Long sourceId;
    private final String title;

    @JsonCreator
    public ModuleItem(@JsonProperty("module") String module, @JsonProperty("sourceId") Long sourceId,
            @JsonProperty("title") String title) {
        this.module = module;
        this.sourceId = sourceId;
        this.title = title;
    }

    public String getModule() {
        return module;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so the flags value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(module);
        // writeValue is used instead of a primitive long write so that a null sourceId survives
        // the round trip.
        dest.writeValue(sourceId);
        dest.writeString(title);
    }

    public static final Creator<ModuleItem> CREATOR = new Creator<ModuleItem>() {
        @Override
        public ModuleItem createFromParcel(Parcel source) {
            // Reads back in the order writeToParcel wrote: module, sourceId, title. Reordering
            // either side would mix the fields up. Long's class loader is enough for readValue.
            return new ModuleItem(source.readString(), (Long) source.readValue(Long.class.getClassLoader()), source.readString());
        }

        @Override
        public ModuleItem[] newArray(int size) {
            return new ModuleItem[size];
        }
    };
}
