/*
 * Checks that EC2MetaDataReader copies the AMI id, instance id and instance type from EC2Utils
 * into InstanceMetaData, with a Mockito mock standing in for EC2Utils.
 */
package eu.zendatro.aws.cloud.meta.spring.ec2;

import eu.zendatro.aws.cloud.meta.core.ec2.InstanceMetaData;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.mockito.junit.jupiter.MockitoExtension;

@ExtendWith(MockitoExtension.class)
class EC2MetaDataReaderTest {

	@Mock
	EC2Utils utils;

	@Test
	void readInstanceMetaData() {

		// Each getter returns a distinct value, so a swapped field fails an assertion;
		// MockitoExtension's default strict stubbing also fails the test if any stub goes unused.
		Mockito.when(utils.getAmiId()).thenReturn("1");
		Mockito.when(utils.getInstanceId()).thenReturn("2");
		Mockito.when(utils.getInstanceType()).thenReturn("3");

		EC2MetaDataReader uut = new EC2MetaDataReader(utils);
		InstanceMetaData meta = uut.readInstanceMetaData();

		Assertions.assertEquals(meta.getAmiId(), "1");
		Assertions.assertEquals(meta.getInstanceId(), "2");
		Assertions.assertEquals(meta.getInstanceType(), "3");
	}

}
