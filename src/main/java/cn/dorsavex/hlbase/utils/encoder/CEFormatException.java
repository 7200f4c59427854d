/*
 * An IOException subtype that only passes its message to the superclass constructor.
 */
package cn.dorsavex.hlbase.utils.encoder;

import java.io.IOException;

public class CEFormatException extends IOException {

    public CEFormatException(String s) {
        super(s);
    }

}
