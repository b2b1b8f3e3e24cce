package eu.zendatro.aws.cloud.meta.spring.ec2;

import eu.zendatro.aws.cloud.meta.core.ec2.InstanceMetaData;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;

class EC2CloudMetaConfigurationTest {

	@Test
	void ec2MetaDataReader() {
		EC2CloudMetaConfiguration uut = new EC2CloudMetaConfiguration();

		EC2MetaDataReader reader = uut.ec2MetaDataReader();

		Assertions.assertNotNull(reader);

	}

	@Test
	void instanceMetaData() {

		EC2MetaDataReader reader = Mockito.mock(EC2MetaDataReader.class);

		InstanceMetaData data = new InstanceMetaData("foo", "bar", "baz");
		Mockito.when(reader.readInstanceMetaData()).thenReturn(data);

		EC2CloudMetaConfiguration uut = new EC2CloudMetaConfiguration();

		// The mocked reader is passed in directly, so no Spring context is needed.
		InstanceMetaData result = uut.instanceMetaData(reader);

		Assertions.assertNotNull(result);
		Assertions.assertEquals(result, data);

		// Default verify means exactly once, so the test fails if the bean method skips the reader
		// or calls it repeatedly.
		Mockito.verify(reader).readInstanceMetaData();

	}
}
