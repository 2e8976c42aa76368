// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.landscapedirectory;

import java.io.File;

/** A file or folder of a "filepath" entry. */
public class OrchestraFile {

    private final File file;

    public OrchestraFile(File file) {
        this.file = file;
    }

    public OrchestraFile createEntry(String name) {
        return new OrchestraFile(new File(file, name));
    }

    public String getName() {
        return file.getName();
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public long getSize() {
        return file.length();
    }

    public long getLastModified() {
        return file.lastModified();
    }

    public boolean delete() {
        return file.delete();
    }

    /** The files of a folder, null for no folder. */
    public OrchestraFile[] listFiles() {
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        OrchestraFile[] result = new OrchestraFile[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new OrchestraFile(files[i]);
        }
        return result;
    }

    /** The file renamed within its folder, null where it cannot be renamed. */
    public OrchestraFile renameFile(String newName) {
        File renamed = new File(file.getParentFile(), newName);
        return file.renameTo(renamed) ? new OrchestraFile(renamed) : null;
    }
}
