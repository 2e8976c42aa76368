// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.hcm;

import emds.epi.decl.modell.MessageSerializationConfig;

public class HCMSerializerConfig extends MessageSerializationConfig {
}
