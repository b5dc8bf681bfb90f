/*
 * Closes a data channel's input stream when there is one; a null stream is left alone.
 */
package app.rtc;

import java.io.IOException;
import java.io.InputStream;

public final class ChannelUtils
{
  public static void closeInput(DataChannelServer.Channel channel) throws IOException
  {
    InputStream stream = channel.getInputStream();
    if (stream != null) {
      stream.close();
    }
  }
}
