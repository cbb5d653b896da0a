// Stand-in for the upload library's upload parameters.
package net.gotev.uploadservice;

import java.util.ArrayList;

public final class UploadTaskParameters {
    public final ArrayList<UploadFile> files = new ArrayList<>();
    public final ArrayList<NameValue> requestParameters = new ArrayList<>();
    public UploadNotificationConfig notificationConfig;
    public int maxRetries;
}
