package com.jalrovia.notebook.notepad.GoogleBackUp;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Drive v3 calls for the backup screen. Every call runs on one background thread, in the order the
 * calls were made, so a delete started before an upload finishes first.
 */
public class DriveServiceHelper {
    private static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Drive driveService;

    public DriveServiceHelper(Drive driveService) {
        this.driveService = driveService;
    }

    /**
     * Resolves to the id of the folder with this name, or null when there is none.
     */
    public Task<String> checkFolderExists(String folderName) {
        return Tasks.call(executor, () -> findFolderId(folderName));
    }

    /**
     * Resolves to the files in the named folder; empty when the folder does not exist.
     */
    public Task<List<File>> getFilesFromFolderByName(String folderName) {
        return Tasks.call(executor, () -> {
            String folderId = findFolderId(folderName);
            if (folderId == null) {
                return new ArrayList<>();
            }
            return listFiles(folderId);
        });
    }

    public Task<Void> deleteAllFilesInFolderAsync(String folderName) {
        return Tasks.call(executor, () -> {
            String folderId = findFolderId(folderName);
            if (folderId != null) {
                for (File file : listFiles(folderId)) {
                    driveService.files().delete(file.getId()).execute();
                }
            }
            return null;
        });
    }

    public Task<Void> downloadFile(String fileId, java.io.File targetFile) {
        return Tasks.call(executor, () -> {
            try (OutputStream outputStream = new FileOutputStream(targetFile)) {
                driveService.files().get(fileId).executeMediaAndDownloadTo(outputStream);
            }
            return null;
        });
    }

    /**
     * Uploads localFile under fileName into the named folder, creating the folder when missing.
     * Resolves to the new file's id.
     */
    public Task<String> createAndSaveFile(String folderName, String fileName, java.io.File localFile) {
        return Tasks.call(executor, () -> {
            String folderId = findFolderId(folderName);
            if (folderId == null) {
                File folderMetadata = new File().setName(folderName).setMimeType(FOLDER_MIME_TYPE);
                folderId = driveService.files().create(folderMetadata).setFields("id").execute().getId();
            }
            File metadata = new File().setName(fileName).setParents(Collections.singletonList(folderId));
            FileContent content = new FileContent("application/x-sqlite3", localFile);
            return driveService.files().create(metadata, content).setFields("id").execute().getId();
        });
    }

    private String findFolderId(String folderName) throws IOException {
        List<File> folders = driveService.files().list()
                .setQ("mimeType='" + FOLDER_MIME_TYPE + "' and name='" + folderName + "' and trashed=false")
                .setSpaces("drive")
                .setFields("files(id, name)")
                .execute()
                .getFiles();
        return folders == null || folders.isEmpty() ? null : folders.get(0).getId();
    }

    private List<File> listFiles(String folderId) throws IOException {
        List<File> files = driveService.files().list()
                .setQ("'" + folderId + "' in parents and trashed=false")
                .setSpaces("drive")
                .setFields("files(id, name)")
                .execute()
                .getFiles();
        return files == null ? new ArrayList<>() : files;
    }
}
