/*
 * Copies a jar entry by entry, renaming classes by a type map from the classpath resource
 * default.generated.config. The resource, less its '#' lines, is parsed as JSON, and its map.types
 * object becomes a HashMap. An ASM Remapper looks names up in that map, and each class file is
 * rewritten and moved through that one Remapper while other entries pass through unchanged.
 */
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build tool: rewrites the old support-library names (android/support/...) in a library jar to
 * their androidx names, with the type map of jetifier-core. usage: Jetify IN.jar OUT.jar
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    String text;
    try (InputStream in = Jetify.class.getClassLoader().getResourceAsStream("default.generated.config")) {
      text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    StringBuilder json = new StringBuilder();
    for (String line : text.split("\n")) if (!line.trim().startsWith("#")) json.append(line).append('\n');
    JsonObject types = JsonParser.parseString(json.toString()).getAsJsonObject()
        .getAsJsonObject("map").getAsJsonObject("types");
    Map<String, String> map = new HashMap<>();
    types.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
    Remapper remapper = new Remapper() {
      @Override public String map(String name) {
        String outer = name, inner = "";
        int i = name.indexOf('$');
        // Only the part before the first '$' is looked up and the suffix is kept, so with a/b/C
        // mapped to x/y/C, a/b/C$D gives x/y/C$D; unmapped names come back unchanged.
        if (i > 0) { outer = name.substring(0, i); inner = name.substring(i); }
        String to = map.get(outer);
        return to == null ? name : to + inner;
      }
    };
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] bytes = in.readAllBytes();
        String name = e.getName();
        if (name.endsWith(".class")) {
          ClassReader reader = new ClassReader(bytes);
          ClassWriter writer = new ClassWriter(0);
          reader.accept(new ClassRemapper(writer, remapper), 0);
          bytes = writer.toByteArray();
          // Drops the 6-character ".class" suffix so the path maps like a class name and the entry
          // moves to the new package folder.
          name = remapper.map(name.substring(0, name.length() - 6)) + ".class";
        }
        out.putNextEntry(new ZipEntry(name));
        out.write(bytes);
        out.closeEntry();
      }
    }
  }
}
