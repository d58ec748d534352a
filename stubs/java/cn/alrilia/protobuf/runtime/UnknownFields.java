package cn.alrilia.protobuf.runtime;

/**
 * Stand-in for the SDK's protobuf runtime: skips fields a message doesn't know.
 */
public final class UnknownFields {

	/** Skips the field of tag; false when the tag ends a group, where reading must stop. */
	public static boolean skip(ProtoInput input, int tag) {
		return input.skipField(tag);
	}
}
