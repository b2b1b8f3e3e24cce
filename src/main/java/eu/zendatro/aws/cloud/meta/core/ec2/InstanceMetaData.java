/*
 * Immutable value holding an instance's id, AMI id and type.
 */
package eu.zendatro.aws.cloud.meta.core.ec2;

import lombok.Value;

@Value
public class InstanceMetaData {
	String instanceId;
	String amiId;
	String instanceType;
}
