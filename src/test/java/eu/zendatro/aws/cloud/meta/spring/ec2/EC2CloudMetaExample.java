/*
 * Starts a Spring context from EC2CloudMetaConfiguration and prints the InstanceMetaData bean it
 * provides.
 */
package eu.zendatro.aws.cloud.meta.spring.ec2;

import eu.zendatro.aws.cloud.meta.core.ec2.InstanceMetaData;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The library as an application takes it in: prints this instance's metadata.
 */
public class EC2CloudMetaExample {
	public static void main(String[] args) {
		// Try-with-resources closes the context even when the bean lookup throws.
		try (var context = new AnnotationConfigApplicationContext(EC2CloudMetaConfiguration.class)) {
			System.out.println(context.getBean(InstanceMetaData.class));
		}
	}
}
