// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.modell;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** The *.properties files of a scenario folder, by file name. */
public class FileContainer {

    private final Map<String, Properties> files = new TreeMap<String, Properties>();

    protected FileContainer() {
    }

    public FileContainer(File directory) throws IOException {
        for (File file : directory.listFiles()) {
            if (file.isFile()) {
                InputStream in = new FileInputStream(file);
                try {
                    add(file.getName(), in);
                } finally {
                    in.close();
                }
            }
        }
    }

    protected void add(String fileName, InputStream in) throws IOException {
        if (fileName.endsWith(".properties")) {
            Properties properties = new Properties();
            properties.load(in);
            files.put(fileName, properties);
        }
    }

    public Map<String, Properties> getFiles() {
        return files;
    }
}
