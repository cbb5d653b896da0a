// Stand-in for the upload library's notification settings (no notification is shown).
package net.gotev.uploadservice;

public final class UploadNotificationConfig {
}
