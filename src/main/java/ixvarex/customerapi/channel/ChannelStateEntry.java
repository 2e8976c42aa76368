package ixvarex.customerapi.channel;

/**
 * A single detail of the state of a channel, reported by
 * {@link CustomChannelInstance#getChannelState()}.
 */
public class ChannelStateEntry {

  private String key;

  private String value;

  public ChannelStateEntry(String key, String value) {
    this.key = key;
    this.value = value;
  }

  /**
   * 
   * @return the key of the state detail.
   */
  public String getKey() {
    return key;
  }

  /**
   * 
   * @return the value of the state detail.
   */
  public String getValue() {
    return value;
  }
}
