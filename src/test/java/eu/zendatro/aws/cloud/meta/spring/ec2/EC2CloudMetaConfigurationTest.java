/*
 * Tests EC2CloudMetaConfiguration in three ways: calling its reader factory directly, calling its
 * instance-data bean method with a mocked reader, and starting a full Spring context against a
 * local metadata process. The context test depends on that process printing its URL before the
 * context is built.
 */
package eu.zendatro.aws.cloud.meta.spring.ec2;

import eu.zendatro.aws.cloud.meta.core.ec2.InstanceMetaData;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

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

	@Test
	void contextLooksUpInstanceMetaDataOnFirstUse() throws Exception {
		// Runs the stub source file in a separate JVM, passing the three key=value pairs that the
		// final assertion expects back.
		Process standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/EC2MetadataStandIn.java", "0", "instance-id=i-1", "ami-id=ami-2", "instance-type=t3.small").start();
		try {
			// The first printed line must contain an http URL, or substring throws; a null line
			// means the process printed nothing.
			String started = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
			System.setProperty("aws.ec2MetadataServiceEndpoint", started.substring(started.indexOf("http")));

			try (var context = new AnnotationConfigApplicationContext(EC2CloudMetaConfiguration.class)) {
				// A missing singleton here shows the metadata is not read at startup but on the
				// getBean call below.
				Assertions.assertFalse(context.getBeanFactory().containsSingleton("instanceMetaData"));
				Assertions.assertEquals(new InstanceMetaData("i-1", "ami-2", "t3.small"),
						context.getBean(InstanceMetaData.class));
			}
		} finally {
			// Runs even when an assertion fails, so the process never outlives the test.
			standIn.destroy();
		}
	}
}
