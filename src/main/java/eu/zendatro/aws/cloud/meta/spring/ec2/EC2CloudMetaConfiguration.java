/*
 * Registers an EC2MetaDataReader bean built on EC2Utils, and an InstanceMetaData bean that Spring
 * obtains from that reader.
 */
package eu.zendatro.aws.cloud.meta.spring.ec2;

import eu.zendatro.aws.cloud.meta.core.ec2.InstanceMetaData;

import lombok.NonNull;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class EC2CloudMetaConfiguration {
	@Bean
	EC2MetaDataReader ec2MetaDataReader() {
		return new EC2MetaDataReader(new EC2Utils());
	}

	@Lazy
	@Bean
	InstanceMetaData instanceMetaData(@NonNull EC2MetaDataReader metaDataReader) {
		return metaDataReader.readInstanceMetaData();
	}
}
