/*
 * A notification as it is read from the server list and kept in the saved file. Custom writeObject
 * and readObject give it a fixed layout: id, type, six strings, then the read flag. Null strings
 * are written as empty strings, so after a round trip they come back as empty values rather than
 * null.
 */
package com.beldenix.newsfeed.notifications;

import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Notification implements Serializable {
    /**
     * Must match the value the saved file was written with, or reading that file fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    public long id;
    public int type;
    public String topic;
    public String date;
    public String timeZone;
    public String title;
    public String message;
    public String link;
    public boolean read;

    /**
     * Writes only these values, without defaultWriteObject. writeUTF takes at most 65535 encoded
     * bytes per string. Unlike readObject, errors here are logged and not thrown on.
     */
    private void writeObject(ObjectOutputStream out) {
        try {
            out.writeLong(id);
            out.writeInt(type);
            out.writeUTF(topic != null ? topic : "");
            out.writeUTF(date != null ? date : "");
            out.writeUTF(timeZone != null ? timeZone : "");
            out.writeUTF(title != null ? title : "");
            out.writeUTF(message != null ? message : "");
            out.writeUTF(link != null ? link : "");
            out.writeBoolean(read);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("debug", "writeObject: " + e.getMessage());
        }
    }

    /**
     * Fields must be read in exactly the order writeObject wrote them. A failed read is logged and
     * thrown on, so no half-read notification is taken.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            id = in.readLong();
            type = in.readInt();
            topic = in.readUTF();
            date = in.readUTF();
            timeZone = in.readUTF();
            title = in.readUTF();
            message = in.readUTF();
            link = in.readUTF();
            read = in.readBoolean();
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("debug", "readObject: " + e.getMessage());
            throw e;
        }
    }
}
