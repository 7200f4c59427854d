/*
 * An IOException subtype that adds no members of its own and takes no message.
 */
package cn.dorsavex.hlbase.utils.encoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
