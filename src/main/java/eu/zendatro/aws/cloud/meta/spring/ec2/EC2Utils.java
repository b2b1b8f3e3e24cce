/*
 * Wraps the AWS SDK's static EC2MetadataUtils lookups for instance ID, AMI ID and instance type in
 * package-private instance methods.
 */
package eu.zendatro.aws.cloud.meta.spring.ec2;

import software.amazon.awssdk.regions.internal.util.EC2MetadataUtils;

public class EC2Utils {
	String getInstanceId() {
		return EC2MetadataUtils.getInstanceId();
	}

	String getAmiId() {
		return EC2MetadataUtils.getAmiId();
	}

	String getInstanceType() {
		return EC2MetadataUtils.getInstanceType();
	}
}
