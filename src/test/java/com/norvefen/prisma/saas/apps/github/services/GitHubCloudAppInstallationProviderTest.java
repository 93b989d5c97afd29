/*
 * Tests GitHubCloudAppInstallationProvider against cloud apps with distinct, missing and duplicate
 * installation ids. Each test puts the StreamContext from getStreamContext into the subscriber
 * context, because the provider reads the tenant and app id from it. Each test then checks what
 * the stream emits and that it completes.
 */
package com.norvefen.prisma.saas.apps.github.services;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.when;

import com.norvefen.prisma.saas.common.context.StreamContext;
import com.norvefen.prisma.saas.entity.client.cloudapp.CloudAppClient;
import com.norvefen.prisma.saas.entity.client.cloudapp.model.CloudApp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.Mock;
import org.mockito.junit.jupiter.MockitoExtension;

import reactor.core.publisher.Mono;
import reactor.test.StepVerifier;

@Slf4j
@ExtendWith(MockitoExtension.class)
class GitHubCloudAppInstallationProviderTest {

  @Mock CloudAppClient cloudAppClient;

  @Test
  public void verifyInstallations() {
    final List<String> list =
        Arrays.asList("11", "22", "33");
    final Map<String, Object> map=new HashMap<>();
    map.put("installations",list);
    final CloudApp cloudApp = getCloudApp();
    cloudApp.setAdditionalProperties(map);
    // anyString does not match null, so this stub answers only if the context yields a non-null
    // tenant and app id.
    when(cloudAppClient.getCloudApp(anyString(), anyString()))
        .thenReturn(Mono.just(cloudApp));

    final GitHubCloudAppInstallationProvider provider =
        new GitHubCloudAppInstallationProvider(cloudAppClient);

    // The three ids are distinct, so the count is three whatever order the set gives.
    StepVerifier.create(
        provider
            .getInstallations()
            .subscriberContext(ctx -> ctx.put(StreamContext.class, getStreamContext())))
        .recordWith(HashSet::new)
        .expectNextCount(3)
        .expectComplete()
        .verify();

  }

  @Test
  public void verifyEmptyInstallations() {
    // This app has no installations entry, so the filter drops it and the stream completes with no
    // items.
    when(cloudAppClient.getCloudApp(anyString(), anyString()))
        .thenReturn(Mono.just(getCloudApp()));

    final GitHubCloudAppInstallationProvider provider =
        new GitHubCloudAppInstallationProvider(cloudAppClient);

    StepVerifier.create(
        provider
            .getInstallations()
            .subscriberContext(ctx -> ctx.put(StreamContext.class, getStreamContext())))
        .recordWith(HashSet::new)
        .expectNextCount(0)
        .expectComplete()
        .verify();

  }

  @Test
  public void verifyDuplicateInstallationsEmittedOnce() {
    final CloudApp cloudApp = getCloudApp();
    cloudApp.setAdditionalProperties(Map.of("installations", List.of("11", "22", "22")));
    // This client is built from a map whose keys repeat the tenant and app id values from
    // getStreamContext.
    final GitHubCloudAppInstallationProvider provider = new GitHubCloudAppInstallationProvider(
        new CloudAppClient(Map.of("tenant", Map.of("123", cloudApp))));

    // Sorting fixes the order, which the provider's HashSet leaves unspecified, and the duplicate
    // 22 must arrive only once. The context is written below sort but still reaches
    // deferContextual upstream.
    StepVerifier.create(
        provider
            .getInstallations()
            .sort()
            .contextWrite(ctx -> ctx.put(StreamContext.class, getStreamContext())))
        .expectNext("11", "22")
        .verifyComplete();
  }

  private StreamContext getStreamContext() {
    return StreamContext.builder()
      .attribute("tenant", "tenant")
      .attribute("app.id", "123")
      .build();
  }

  private CloudApp getCloudApp() {
    final CloudApp cloudApp = new CloudApp();
    cloudApp.setName("github");
    cloudApp.setType("github");
    return cloudApp;
  }
}
