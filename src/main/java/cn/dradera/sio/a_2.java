package cn.dradera.sio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class a_2 extends FileInputStream {
    public a_2(File file) throws FileNotFoundException {
        super(file);
    }
}
