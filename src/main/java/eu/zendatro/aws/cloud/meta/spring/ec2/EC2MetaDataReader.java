/*
 * Builds an InstanceMetaData from the instance ID, AMI ID and instance type, fetched in that order
 * through the injected EC2Utils.
 */
package eu.zendatro.aws.cloud.meta.spring.ec2;

import eu.zendatro.aws.cloud.meta.core.ec2.InstanceMetaData;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class EC2MetaDataReader {
	private final EC2Utils utils;

	public InstanceMetaData readInstanceMetaData() {

		String instanceId = utils.getInstanceId();
		String amiId = utils.getAmiId();
		String instanceType = utils.getInstanceType();

		return new InstanceMetaData(instanceId, amiId, instanceType);
	}
}
