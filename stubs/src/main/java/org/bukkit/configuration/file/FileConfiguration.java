// Stand-in for the type of Bukkit's getConfig() (see README.md): the same YAML file as the old
// Configuration, under the newer method names.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.List;

import org.bukkit.util.config.Configuration;

public class FileConfiguration extends Configuration {
    public FileConfiguration(File file) {
        super(file);
    }

    public List<?> getList(String path, List<?> def) {
        return get(path) instanceof List<?> list ? list : def;
    }

    public void set(String path, Object value) {
        setProperty(path, value);
    }
}
